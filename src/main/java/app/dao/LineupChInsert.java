package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyData;

import t0.d_2;
import w0.e_2;

public final class LineupChInsert extends d_2 {
    public LineupChInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public String b() {
        // Fifteen columns and fifteen placeholders in the same order. The first, lcid, receives
        // NULL when sampleRate is 0, through nullif.
        return "INSERT OR ABORT INTO `LineupCh` (`lcid`,`channelId`,`name`,`num`,`logo`,`ishidden`,`isHd`,`countryId`,`linupId`,`type`,`fee`,`deviceId`,`sequence`,`encnum`,`encname`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(e_2 statement, Object obj) {
        // Mapping: sampleRate→lcid, channel→channelId, label→name, repeat→num, tag→logo,
        // pulseCount→ishidden, pulseShort→isHd, comment→countryId, duration→linupId, gap→type,
        // trailer→fee, offset→deviceId, frameCount→sequence.
        KeyData keyData = (KeyData) obj;
        statement.q(1, keyData.sampleRate);
        statement.q(2, keyData.channel);
        String label = keyData.label;
        if (label == null) {
            statement.m(3);
        } else {
            statement.h(3, label);
        }
        statement.q(4, keyData.repeat);
        String tag = keyData.tag;
        if (tag == null) {
            statement.m(5);
        } else {
            statement.h(5, tag);
        }
        statement.q(6, keyData.pulseCount);
        statement.q(7, keyData.pulseShort);
        String comment = keyData.comment;
        if (comment == null) {
            statement.m(8);
        } else {
            statement.h(8, comment);
        }
        statement.q(9, keyData.duration);
        statement.q(10, keyData.gap);
        statement.q(11, keyData.trailer);
        statement.q(12, keyData.offset);
        statement.q(13, keyData.frameCount);
        // frames and payload fill encnum and encname through u. A null array takes the m branch
        // instead.
        byte[] frames = keyData.frames;
        if (frames == null) {
            statement.m(14);
        } else {
            statement.u(14, frames);
        }
        byte[] payload = keyData.payload;
        if (payload == null) {
            statement.m(15);
        } else {
            statement.u(15, payload);
        }
    }
}
