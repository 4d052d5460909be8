import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies src/main/java into OUT, leaving out the paths listed in build/excluded-sources.txt
 * (one path a line, relative to the project, e.g. src/main/java/a/B.java), the files of the
 * first commit that do not compile yet. Run as "java buildtools/ExcludedSources.java BASEDIR OUT".
 */
public class ExcludedSources {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path out = Paths.get(args[1]).toAbsolutePath();
    Path list = base.resolve("build/excluded-sources.txt");
    Set<String> excluded = new HashSet<>();
    if (Files.exists(list)) {
      for (String line : Files.readAllLines(list)) if (!line.isBlank()) excluded.add(line.trim());
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    Path src = base.resolve("src/main/java");
    int copied = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        if (excluded.contains(base.relativize(p).toString())) continue;
        Path dest = out.resolve(src.relativize(p));
        Files.createDirectories(dest.getParent());
        Files.copy(p, dest, StandardCopyOption.COPY_ATTRIBUTES);
        copied++;
      }
    }
    System.out.println("[ExcludedSources] " + copied + " files compiled, " + excluded.size() + " left out (build/excluded-sources.txt)");
  }
}
