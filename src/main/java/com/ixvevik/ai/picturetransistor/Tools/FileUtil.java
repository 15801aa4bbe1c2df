/*
 * Reads a whole file into memory, copying 1 KB chunks into a growing ByteArrayOutputStream until
 * read reports end of stream.
 */
package com.ixvevik.ai.picturetransistor.Tools;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取工具
 */
public class FileUtil {

    /**
     * 读取整个文件的字节，文件不存在或读取失败时抛出IOException
     */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        // The file is opened outside the try, so a missing file throws before there is anything to
        // close.
        InputStream in = new FileInputStream(filePath);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
