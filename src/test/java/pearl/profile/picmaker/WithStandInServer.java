package pearl.profile.picmaker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the stand-in server of stubs/ around each test class and keeps the lines it prints; plus
 * the waits that background work needs on Robolectric's paused clock.
 */
abstract class WithStandInServer {

	private static Process process;
	static final List<String> lines = new ArrayList<String>();

	@BeforeClass
	public static void startServer() throws Exception {
		start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		stop();
	}

	static void start(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.awt.headless=true", "stubs/server/StandInServer.java"));
		command.addAll(Arrays.asList(args));
		process = new ProcessBuilder(command).redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line = reader.readLine();
		if (line == null || !line.startsWith("listening")) {
			throw new IllegalStateException("stand-in server did not start: " + line);
		}
		new Thread(() -> {
			try {
				for (String next; (next = reader.readLine()) != null;) {
					synchronized (lines) {
						lines.add(next);
					}
				}
			} catch (Exception e) {
			}
		}).start();
	}

	static void stop() throws Exception {
		process.destroy();
		process.waitFor();
	}

	static int count(String fragment) {
		synchronized (lines) {
			return (int) lines.stream().filter(l -> l.contains(fragment)).count();
		}
	}

	/**
	 * Runs what the main looper holds, waits for the AsyncTasks started so far (they run one after
	 * another), then delivers their results.
	 */
	static void awaitTasks() throws InterruptedException {
		shadowOf(getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(30, TimeUnit.SECONDS);
		shadowOf(getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
