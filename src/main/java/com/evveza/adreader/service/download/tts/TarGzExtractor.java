/*
 * Unpacks a gzip-compressed tar file into a directory using Commons Compress, copying each file
 * entry through one 8 KB buffer. Every entry path is checked so that nothing is written outside
 * the output directory.
 */
package com.evveza.adreader.service.download.tts;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

public class TarGzExtractor {

    public static void extractTarGz(File tarGz, File outputDir) throws IOException {

        // The canonical form resolves ".." and links, so the containment check below compares real
        // paths.
        String canonicalOutputPath = outputDir.getCanonicalPath();

        try (FileInputStream fis = new FileInputStream(tarGz);
             BufferedInputStream bis = new BufferedInputStream(fis);
             GzipCompressorInputStream gis = new GzipCompressorInputStream(bis);
             TarArchiveInputStream tarIn = new TarArchiveInputStream(gis)) {

            TarArchiveEntry entry;
            byte[] buffer = new byte[8192];

            while ((entry = tarIn.getNextTarEntry()) != null) {

                File outFile = new File(outputDir, entry.getName());

                //  防止 Tar 路径穿越
                String outPath = outFile.getCanonicalPath();
                // An entry must resolve to the output directory or somewhere below it. The added
                // separator stops a sibling such as "out2" from matching the prefix "out". An
                // entry such as "../x" throws SecurityException and stops extraction, and entries
                // already written remain.
                if (!outPath.equals(canonicalOutputPath)
                        && !outPath.startsWith(canonicalOutputPath + File.separator)) {
                    throw new SecurityException("Tar path traversal attack");
                }

                if (entry.isDirectory()) {
                    outFile.mkdirs();
                } else {
                    // Parents are created because an archive may list a file without an earlier
                    // entry for its directory.
                    File parent = outFile.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    // An existing file at the same path is overwritten.
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        int len;
                        // tarIn.read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one file.
                        while ((len = tarIn.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }
            }
        }
    }
}
