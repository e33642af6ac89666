/*
 * Extracts a zip archive into a target folder on a fixed pool of threads, publishing byte counts
 * in the static current and total, which the client polls to show percent progress. extract sums
 * the entry sizes first, then queues one copy job per file and waits for all of them.
 */
package app.menu;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// Unzips the archive name, found in the folder src (relative to the base folder), into dst with worker threads.
public final class ArchiveExtractor {
	public static volatile long current;
	public static volatile long total;
	private final File archive;
	private final File target;
	private final int threads;

	public ArchiveExtractor(String src, String dst, int threads, String name) {
		File folder = new File(src);
		// A relative src is resolved under the base folder.
		archive = new File(folder.isAbsolute() ? folder : new File(AppPaths.getBasePath() + src), name);
		target = new File(dst);
		this.threads = threads;
	}

	public void extract() throws IOException, InterruptedException {
		ExecutorService workers = Executors.newFixedThreadPool(threads);
		try (ZipFile zip = new ZipFile(archive)) {
			List<Future<?>> jobs = new ArrayList<>();
			current = 0;
			total = 0;
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				// getSize is -1 when the size is unknown; such entries add 0 to total.
				total += Math.max(e.nextElement().getSize(), 0);
			}
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File file = new File(target, entry.getName());
				// Directory entries are created at once rather than queued.
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				jobs.add(workers.submit(() -> {
					file.getParentFile().mkdirs();
					try (InputStream in = zip.getInputStream(entry)) {
						Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					// Jobs add concurrently and += on a volatile is not atomic, so the class lock
					// serialises the update.
					synchronized (ArchiveExtractor.class) {
						current += file.length();
					}
					return null;
				}));
			}
			// Waiting here, inside the try, keeps the zip open until every job has read its entry;
			// a failed job's cause is rethrown as an IOException.
			for (Future<?> job : jobs) {
				job.get();
			}
		} catch (ExecutionException e) {
			throw new IOException(e.getCause());
		} finally {
			workers.shutdown();
		}
	}
}
