/*
 * Guesses an image's MIME type from its leading magic bytes. The File overload opens a stream and
 * delegates to the stream overload, which reads up to eight bytes into a buffer and passes it to
 * the byte overload. That overload tries JPEG, GIF, PNG and BMP in that order. A missing file, an
 * I/O error or an unmatched header yields null.
 */
package ralrivia.gs.com.ralrivia.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 获取图像类型
 */
public final class GSImageTypeTool {

    public static String getImageType(File imageFile){
        if(imageFile == null || !imageFile.exists()){
            return null;
        }
        InputStream in = null;
        String type = null;
        try {
            in = new FileInputStream(imageFile);
            type = getImageType(in);
        }catch (IOException ioException){}
        finally {
            if (in != null){
                try {
                    in.close();
                }catch (IOException exception){}
            }
        }
        return type;
    }

    public static String getImageType(InputStream inputStream){
        String type = null;
        if (inputStream != null){
            try {
                byte[] header = new byte[8];
                // read may fill fewer than eight bytes; the unfilled slots stay zero, so a
                // truncated header simply fails the longer signatures.
                inputStream.read(header);
                type = getImageType(header);
            } catch (IOException ioException){}
        }
        return type;
    }

    public static String getImageType(byte[] header){
        String type = null;
        if (isJPEG(header)){
            type = "image/jpeg";
        }else if (isGIF(header)){
            type = "image/gif";
        }else if (isPNG(header)){
            type = "image/png";
        }else if (isBMP(header)){
            type = "application/x-bmp";
        }
        return type;
    }

    //JPEG
    private static boolean isJPEG(byte[] header){
        // Java bytes are signed, so 0xFF must be cast to byte (-1) before comparing; a plain int
        // 0xFF would never equal a byte element.
        return header.length >= 2 ? (header[0] == (byte) 0xFF)
                && (header[1] == (byte) 0xD8) : false;
    }

    //GIF
    private static boolean isGIF(byte[] header){
        // Matches the six-byte signatures GIF87a and GIF89a.
        return header.length >= 6 ? (header[0] == (byte) 'G')
                && (header[1] == (byte) 'I') && (header[2] == (byte) 'F')
                && (header[3] == (byte) '8')
                && ((header[4] == (byte) '7') || (header[4] == (byte) '9'))
                && (header[5] == (byte) 'a') : false;
    }

    //PNG
    private static boolean isPNG(byte[] header){
        // The eight-byte PNG signature; 137 cast to byte is -119, which is how that first byte is
        // stored.
        return header.length >= 8 ? (header[0] == (byte) 137
                && header[1] == (byte) 80 && header[2] == (byte) 78
                && header[3] == (byte) 71 && header[4] == (byte) 13
                && header[5] == (byte) 10 && header[6] == (byte) 26 && header[7] == (byte) 10)
                : false;
    }

    //BMP
    private static boolean isBMP(byte[] header){
        return header.length >= 2 ? (header[0] == (byte) 'B')
                && (header[1] == (byte) 'M') : false;
    }
}
