/*
 * Turns a pulse string into int timing arrays and transmits them at a fixed carrier frequency,
 * through a custom Sender if one is set or else the platform ConsumerIrManager. A string
 * containing "&" holds two alternate patterns, and successive sends switch between them, tracked
 * by a static flag shared by every instance. Each half is parsed on first use and cached. sendIr
 * calls buildIr to pick the pattern, then transmits it.
 */
package com.hzy.tvmao.ir;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.utils.StringUtil;

/**
 * 发射红外信号，通过固定频率和固定格式的整形数组porns完成。
 */
public class IrSender {
    public interface Sender {
        void sendIr(int frequence, int[] pattern); // 使用原始的发送器发送
    }

    private int freqence;
    private int[] patterns0;
    private int[] patterns1;
    private int[] curPattern;
    private String strPattern;
    private boolean isReverseCode;

    /**
     * Static, so the alternation carries across instances: after one reverse-coded sender sends
     * its first half, the next reverse-coded sender, even a different object, sends its second
     * half.
     */
    private static boolean isReverse = false; // true 取值字节流的1

    private Sender sender;

    public IrSender(int freqence, String pattern) {
        this.freqence = freqence;

        strPattern = pattern;
        if (TextUtils.isEmpty(strPattern)) {
            throw new RuntimeException("pulse can not be null.");
        }

        isReverseCode = pattern.contains("&");

    }

    private int[] getPattern(boolean isReverse) {

        if (isReverseCode) {

            // For "a&b", the first send (flag false) parses "a" into patterns0; the next (flag
            // true) parses "b" into patterns1; later sends reuse the cached arrays.
            if ((isReverse && patterns1 == null) || (!isReverse && patterns0 == null)) {
                log("不存在：解析");
                parseIntArrayByPulse(isReverse);
            } else {
                log("有缓存：isReverse:" + isReverse);
            }

            if (isReverse) {
                return patterns1;
            }

        } else {
            // Without "&" the flag is ignored and patterns0 is always returned.
            if (patterns0 == null) {
                log("不存在：解析");
                parseIntArrayByPulse(isReverse);
            } else {
                log("有缓存：isReverse:" + isReverse);
            }
        }

        return patterns0;

    }

    private void log(String msg) {
    }

    public int[] getCurrentPattern() {
        return curPattern;
    }

    public int getFreqence() {
        return freqence;
    }

    /**
     * 发射一段红外
     *
     * @param freqence
     * @param pattern
     */
    private void sendIrInner(int freqence, int[] pattern) {
        if (sender != null) {
            sender.sendIr(freqence, pattern);
            return;
        }

        ConsumerIrManager mCIR = (ConsumerIrManager) KookongSDK.getContext().getSystemService(
                Context.CONSUMER_IR_SERVICE);
        mCIR.transmit(freqence, pattern);
    }

    public void buildIr() {

        curPattern = getPattern(isReverse);

        if (isReverseCode) {
            // The flag flips only after selection and only for reverse-coded patterns, so senders
            // without "&" leave the alternation untouched.
            isReverse = !isReverse;
        }

    }

    private void parseIntArrayByPulse(boolean isReverse) {
        int[] pattern = null;

        String pulse = null;
        int index = -1;

        if (isReverseCode) {
            String[] parts = strPattern.split("&");
            // If the split yields one part, pulse stays null and index stays -1, so the parsed
            // result lands in patterns1.
            if (parts.length > 1) {
                if (isReverse) {
                    index = 1;
                    pulse = parts[index];
                } else {
                    index = 0;
                    pulse = parts[index];
                }
            }

        } else {
            index = 0;
            pulse = strPattern;
        }

        pattern = StringUtil.parseIntArray(pulse);

        if (index == 0) {
            patterns0 = pattern;
        } else {
            patterns1 = pattern;
        }

    }

    public void sendIr() {
        buildIr();
        sendIrInner(freqence, curPattern);
    }


    /**
     * 设置红外发送器
     *
     * @param sender
     * @return
     */
    public IrSender setSender(Sender sender) {
        this.sender = sender;
        return this;
    }

}
