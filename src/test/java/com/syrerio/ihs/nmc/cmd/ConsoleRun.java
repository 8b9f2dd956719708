package com.syrerio.ihs.nmc.cmd;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Assume;

/**
 * A copy of the install tree (target/install) in which the console runs CommandInvokerDriver in its
 * own JVM. Needs a display (xvfb-run -a).
 */
class ConsoleRun {

    final Path install;
    int exitCode;
    String output;

    ConsoleRun() throws IOException {
        Path tree = new File("target/install").toPath();
        Assume.assumeTrue("install tree built", Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        install = Files.createTempDirectory("ihsconsole");
        try (Stream<Path> s = Files.walk(tree)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path to = install.resolve(tree.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
    }

    void writeSetting(String name, String text) throws IOException {
        Files.write(install.resolve("settings").resolve(name), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Runs the driver with the given -D options; sets exitCode and output. */
    void drive(String... options) throws Exception {
        String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain()
                .getCodeSource().getLocation().toURI()).getPath();
        String tests = new File(CommandInvokerDriver.class.getProtectionDomain().getCodeSource().getLocation()
                .toURI()).getPath();
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        for (String o : options) cmd.add("-D" + o);
        cmd.add("-cp");
        cmd.add(install.resolve("lib/ihseuc.jar") + File.pathSeparator + tests + File.pathSeparator + oro);
        cmd.add(CommandInvokerDriver.class.getName());
        for (String a : new String[] { "-demo", "-user", "ApmDemo", "-password", "ApmDemo", "-host", "localhost", "-s" })
            cmd.add(a);
        Process p = new ProcessBuilder(cmd).directory(install.toFile()).redirectErrorStream(true)
                .redirectOutput(install.resolve("driver.out").toFile()).start();
        if (!p.waitFor(150, TimeUnit.SECONDS)) {
            p.destroyForcibly().waitFor();
        }
        exitCode = p.exitValue();
        output = new String(Files.readAllBytes(install.resolve("driver.out")), StandardCharsets.ISO_8859_1);
    }

    void remove() throws IOException {
        try (Stream<Path> s = Files.walk(install)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
