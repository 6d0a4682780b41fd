/*
 * Computes an 8-bit CRC bit by bit with right shifts and the 0x8c polynomial. CommandPackage uses
 * it to append and verify frame checksums; an empty array gives 0.
 */
package com.zenvovan.vibio.bluetooth;

public class CRC8Util {
    public static byte getCRC8( byte[] data) {
        byte crc = 0;                    // 结果变量
        int polynomial = 0x8c;        // 0x8c为生成多项式
        byte b8;                    // 移位变量
        for (int j = 0, l = data.length; j < l; j++) {
            crc ^= data[j];                // 当前结果与下一字节数组异或
            for (int i = 0; i < 8; i++) {    // 8次逻辑运算
                b8 = (byte)(crc & 0x01);    // 只取最后一位
                if (b8 == 0x01) {            // 最后一位为1,则右移并异或
                    // Masking with 0xff before the unsigned shift stops the signed byte from
                    // shifting in ones; a single input byte 0x01 ends as 0x5e.
                    crc = (byte)((( crc & 0xff ) >>> 1) ^ ( polynomial & 0xff ));
                } else {                    // 最后一位为0,只右移
                    crc = (byte)((crc & 0xff) >>> 1);
                }
            }
        }
        return crc;
    }
}
