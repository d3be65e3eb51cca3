/*
 * Unpacks gzip-compressed tar archives held in memory, either to files under the app's external
 * storage or to strings handed to a callback, and packs files into a .tar.gz on disk. Each unpack
 * method wraps the bytes in a gzip stream and a tar stream, walks the entries with
 * getNextTarEntry, and copies each entry's data with read until it returns -1 at the entry's end.
 * The two file unpackers call UnzipCallback once with empty strings after the loop ends; on any
 * exception they print the stack trace and skip the callback. unzipToStrings instead calls back
 * once per file entry and lets IOException reach its caller.
 */
package com.evveza.adreader.util;

import android.util.Log;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.ui.read.typeface.FontFileUtil;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class TarGzUtils {
    private static final String TAG = "TarGZipper";


    /**
     * Writes the archive's file data to fonts/font_<typefaceId>.ttf, resolved through
     * FontFileUtil; the entry's own name is not used. Every file entry therefore targets the same
     * path, and with several entries the last one's bytes remain. Example: typefaceId 7 gives
     * fonts/font_7.ttf.
     */
    public static void unzipFontPackage(byte[] data, int typefaceId, UnzipCallback callback) {
        try {
            byte[] buffer = new byte[1024];

            // 将字节数组转换为输入流
            InputStream fis = new ByteArrayInputStream(data);
            InputStream gcis = new GzipCompressorInputStream(fis);
            // 将输入流转为解包流
            TarArchiveInputStream tarIn = new TarArchiveInputStream(gcis);
            TarArchiveEntry tarEntry = null;

            // 逐个读取文件，直到全部读完
            while ((tarEntry = tarIn.getNextTarEntry()) != null) {
                // If the external fonts directory is unavailable or missing, the loop stops and
                // the callback still runs with nothing written.
                File externalFontsDir = EvveZaApplication.getContext().getExternalFilesDir("fonts");
                if(externalFontsDir == null || !externalFontsDir.exists()){
                    break;
                }

                String originFilePath = tarEntry.getName();
                String entryName = "fonts/font_" + typefaceId +".ttf";
                File tarFile = FontFileUtil.resolveExternalFile(entryName);

                // 如果是文件夹的话，创建出来，并继续读取下一个文件
                if (tarEntry.isDirectory()) {
                    tarFile.mkdirs();
                    continue;
                }

                // 检查一下保存路径是否存在，不存在的话，就创建一个
                File parent = tarFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                // 创建一个文件输出流
                OutputStream fos = new FileOutputStream(tarFile);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // 写文件
                int task = 0;
                // read returns -1 at the end of the current entry, not of the archive, so each
                // target file gets only its own entry's bytes.
                while ((task = tarIn.read(buffer)) != -1) {
                    bos.write(buffer, 0, task);
                }

                bos.flush();
                bos.close();
            }

            tarIn.close();
            callback.onFileUnzipped("","");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens each entry to its last path segment and writes it into a fixed subdirectory of the
     * external app directory. Example: entry a/b/lib.so becomes <app dir>/<subdir>/lib.so. Two
     * entries with the same file name in different folders end up at one path, and the later one
     * wins.
     */
    public static void unzipAppPackage(byte[] data, UnzipCallback callback) {
        try {
            byte[] buffer = new byte[1024];

            // 将字节数组转换为输入流
            InputStream fis = new ByteArrayInputStream(data);
            InputStream gcis = new GzipCompressorInputStream(fis);
            // 将输入流转为解包流
            TarArchiveInputStream tarIn = new TarArchiveInputStream(gcis);
            TarArchiveEntry tarEntry = null;

            // 逐个读取文件，直到全部读完
            while ((tarEntry = tarIn.getNextTarEntry()) != null) {
                File externalFontsDir = EvveZaApplication.getContext().getExternalFilesDir("app");
                if(externalFontsDir == null || !externalFontsDir.exists()){
                    break;
                }

                String originFilePath = tarEntry.getName();
                // For a directory entry such as a/b/, the name ends with a slash, so entryName is
                // empty and tarFile is the subdirectory itself, which the directory branch then
                // creates.
                String entryName = originFilePath.substring(originFilePath.lastIndexOf("/")+1);
                File tarFile = new File(externalFontsDir.getPath()+"/baidu/"+entryName);
                // Logs each target path at error level before writing.
                Log.e("NET_CONNECT", "doUnTarGz: "+externalFontsDir.getPath()+"/baidu/"+entryName);

                // 如果是文件夹的话，创建出来，并继续读取下一个文件
                if (tarEntry.isDirectory()) {
                    tarFile.mkdirs();
                    continue;
                }

                // 检查一下保存路径是否存在，不存在的话，就创建一个
                File parent = tarFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                // 创建一个文件输出流
                OutputStream fos = new FileOutputStream(tarFile);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // 写文件
                int task = 0;
                while ((task = tarIn.read(buffer)) != -1) {
                    bos.write(buffer, 0, task);
                }

                bos.flush();
                bos.close();
            }

            tarIn.close();
            callback.onFileUnzipped("","");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers each file entry's bytes whole and decodes them with
     * ByteArrayOutputStream.toString(), which uses the platform default charset. The callback gets
     * the entry name as its first argument, and directory entries are skipped.
     */
    public static void unzipToStrings(byte[] data, UnzipCallback callback) throws IOException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        InputStream gcis = new GzipCompressorInputStream(inputStream);
        // 将输入流转为解包流
        TarArchiveInputStream tarIn = new TarArchiveInputStream(gcis);
        TarArchiveEntry entry;
        // One 8 KB buffer is reused for every entry.
        byte[] buffer = new byte[8192];

        while ((entry = tarIn.getNextTarEntry()) != null) {
            if (!entry.isDirectory()) {
                // collect all bytes first so multi-byte characters are not split between reads
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                int bytesRead;
                while ((bytesRead = tarIn.read(buffer)) != -1) {
                    content.write(buffer, 0, bytesRead);
                }

                callback.onFileUnzipped(entry.getName(), content.toString());
            }
        }
        tarIn.close();
        gcis.close();
        inputStream.close();
    }


    /**
     * The first argument is named version but receives the entry name from unzipToStrings and an
     * empty string from the two file unpackers.
     */
    public interface UnzipCallback{
         void onFileUnzipped(String version,String data);
    }

    /**
     * Writes a plain tar of the regular files in fileArray to tarGzipFile, gzips it to tarGzipFile
     * plus .gz, and then deletes the tar. Example: out.tar yields out.tar.gz and leaves no
     * out.tar. Entries carry bare file names only, and subdirectories in the array are skipped.
     */
    public void tarGzFiles(File[] fileArray, String tarGzipFile) throws IOException{
        File tarGzPassword = new File(tarGzipFile);
        FileOutputStream fos = new FileOutputStream(tarGzPassword);
        //BufferedOutputStream
        BufferedOutputStream bos = new BufferedOutputStream(fos);

        //Tar output stream
        TarArchiveOutputStream tos = new TarArchiveOutputStream(bos);
        byte[] buffer = new byte[8192];
        for (File sourceFile : fileArray) {
            if (sourceFile.isFile()){
                //setup input stream
                FileInputStream fis = new FileInputStream(sourceFile);
                BufferedInputStream bis = new BufferedInputStream(fis);;
                //create a tarEntry
                TarArchiveEntry tarEntry = new TarArchiveEntry(sourceFile.getName());
                // The size has to be set before putArchiveEntry because the tar header written
                // there records it.
                tarEntry.setSize(sourceFile.length());
                tos.putArchiveEntry(tarEntry);
                // copy file to TarArchiveOutputStream
                int bytesRead = 0;
                while ((bytesRead = bis.read(buffer))>0){
                    tos.write(buffer, 0, bytesRead);
                }
                //close input stream
                bis.close();
                tos.flush();

                //close TarArchiveEntry
                tos.closeArchiveEntry();
            }
        }

        //finish and close the tar output stream
        tos.close();

        //create gzip file
        FileOutputStream gfos = new FileOutputStream(tarGzipFile+".gz");

        // The tar stream was closed just before this so its trailer is on disk before the copy
        // starts.
        GZIPOutputStream gos = new GZIPOutputStream(gfos);

        // now try to copy tar file to gziped file
        File tarSourceFile = new File(tarGzipFile);

        //create fis
        FileInputStream fis = new FileInputStream(tarSourceFile);
        int bytesRead =0;
        // Copies the finished tar through the gzip stream; gos.close then writes the gzip trailer.
        while ((bytesRead=fis.read(buffer))!= -1) {
            gos.write(buffer,0,bytesRead);
        }
        //close GZIPOutputStream
        gos.close();
        //close FileOutputStream
        gfos.close();

        //close FileInputStream
        fis.close();

        //delete tar file
        tarSourceFile.delete();
    }

}
