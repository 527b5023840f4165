/*
 * Appends a string to the end of a file, opening the writer in append mode so existing content is
 * kept.
 */
package com.zendelia.visx.sdk.logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class VisxRemoteLogger {

    public static void appendToFile(File fileToAppend, String content){

        try (FileWriter fileWriter = new FileWriter(fileToAppend.getAbsoluteFile(), true); //true to append content instead of overwrite
             BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {

            bufferedWriter.write(content);
            bufferedWriter.close();
        } catch (IOException e) {
            // Write failures are only printed, so callers get no signal that content was lost.
            e.printStackTrace();
        }
    }

}
