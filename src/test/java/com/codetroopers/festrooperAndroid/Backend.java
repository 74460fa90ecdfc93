/*
 * Runs the stub festival backend as a child Java process in source-file mode and blocks until it
 * accepts connections on PORT. Tests open it in try-with-resources, so it is destroyed and awaited
 * on close.
 */
package com.codetroopers.festrooperAndroid;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts the festival backend replacement (stubs/backend/FestivalBackend.java) as its own process on
 * the port that R.string.api_url names, and stops it on close.
 */
public final class Backend implements AutoCloseable {
    public static final int PORT = 8089;

    private final Process process;

    public Backend(File data, File files, String whitelist) throws IOException, InterruptedException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/backend/FestivalBackend.java", "--port", String.valueOf(PORT),
                "--data", data.getAbsolutePath(), "--files", files.getAbsolutePath(), "--whitelist", whitelist)
                .inheritIO().start();
        // Polls up to 200 times, 50 ms apart (about 10 s), and stops early once the child has
        // exited. A connection counts only while the child is still alive, because the message
        // below points at another server holding the port.
        for (int i = 0; i < 200 && process.isAlive(); i++) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                if (process.isAlive()) return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        process.destroy();
        throw new IOException("the backend did not start on port " + PORT + " (is another one running?)");
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
