/*
 * Turns one KeyData into an INSERT into LineupCh; bind fills all fifteen placeholders in column
 * order before Room runs the statement.
 */
package app.dao;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.KeyData;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LineupChInsert extends EntityInsertionAdapter {
    public LineupChInsert(KKDataBase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL for lcid when sampleRate is 0, and OR ABORT makes a constraint
        // clash throw instead of skipping the row.
        return "INSERT OR ABORT INTO `LineupCh` (`lcid`,`channelId`,`name`,`num`,`logo`,`ishidden`,`isHd`,`countryId`,`linupId`,`type`,`fee`,`deviceId`,`sequence`,`encnum`,`encname`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // Fields map to columns as sampleRate to lcid, channel to channelId, label to name, repeat
        // to num, tag to logo, pulseCount to ishidden, pulseShort to isHd, comment to countryId,
        // duration to linupId, gap to type, trailer to fee, offset to deviceId and frameCount to
        // sequence.
        KeyData keyData = (KeyData) obj;
        statement.bindLong(1, keyData.sampleRate);
        statement.bindLong(2, keyData.channel);
        // A null label, tag or comment binds SQL NULL instead of a string.
        String label = keyData.label;
        if (label == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, label);
        }
        statement.bindLong(4, keyData.repeat);
        String tag = keyData.tag;
        if (tag == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, tag);
        }
        statement.bindLong(6, keyData.pulseCount);
        statement.bindLong(7, keyData.pulseShort);
        String comment = keyData.comment;
        if (comment == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, comment);
        }
        statement.bindLong(9, keyData.duration);
        statement.bindLong(10, keyData.gap);
        statement.bindLong(11, keyData.trailer);
        statement.bindLong(12, keyData.offset);
        statement.bindLong(13, keyData.frameCount);
        // frames and payload are written as blobs into encnum and encname, and a null array binds
        // NULL.
        byte[] frames = keyData.frames;
        if (frames == null) {
            statement.bindNull(14);
        } else {
            statement.bindBlob(14, frames);
        }
        byte[] payload = keyData.payload;
        if (payload == null) {
            statement.bindNull(15);
        } else {
            statement.bindBlob(15, payload);
        }
    }
}
