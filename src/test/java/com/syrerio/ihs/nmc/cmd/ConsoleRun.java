package com.syrerio.ihs.nmc.cmd;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;

import com.syrerio.ihs.client.ConsoleTestSupport;

/**
 * A copy of the install tree (target/install) in which the console runs CommandInvokerDriver in its
 * own JVM. Needs a display (xvfb-run -a).
 */
class ConsoleRun {

    final Path install;
    int exitCode;
    String output;
    /** The client's arguments: demo mode, or signing on to the server that serve() started. */
    String[] clientArgs = { "-demo", "-user", "ApmDemo", "-password", "ApmDemo", "-host", "localhost", "-s" };
    /** The driver's main class: CommandInvokerDriver, or CommandInvokerDriver.Menu for a pop-up menu item. */
    String driver = CommandInvokerDriver.class.getName();
    private Process server;
    private String[] driverOptions = {};

    ConsoleRun() throws IOException {
        Assume.assumeTrue("install tree built", Files.isRegularFile(new File("target/install/lib/ihseuc.jar").toPath()));
        Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
        install = ConsoleTestSupport.copyInstall("ihsconsole");
    }

    void writeSetting(String name, String text) throws IOException {
        Files.write(install.resolve("settings").resolve(name), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Runs the driver with the given -D options; sets exitCode and output. */
    void drive(String... options) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        for (String o : driverOptions) cmd.add("-D" + o);
        for (String o : options) cmd.add("-D" + o);
        cmd.add("-cp");
        cmd.add(classPath());
        cmd.add(driver);
        for (String a : clientArgs)
            cmd.add(a);
        Process p = new ProcessBuilder(cmd).directory(install.toFile()).redirectErrorStream(true)
                .redirectOutput(install.resolve("driver.out").toFile()).start();
        if (!p.waitFor(150, TimeUnit.SECONDS)) {
            p.destroyForcibly().waitFor();
        }
        exitCode = p.exitValue();
        output = new String(Files.readAllBytes(install.resolve("driver.out")), StandardCharsets.ISO_8859_1);
    }

    /**
     * Starts IhsServer of this install tree in its own JVM (with the given -D options) on a free
     * port (see CommandInvokerDriver.usePort); later drives sign on to it.
     */
    void serve(String... options) throws Exception {
        int port;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            port = s.getLocalPort();
        }
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        for (String o : options) cmd.add("-D" + o);
        cmd.add("-Dproxy.port=" + port);
        cmd.add("-cp");
        cmd.add(classPath());
        cmd.add(CommandInvokerDriver.Server.class.getName());
        server = new ProcessBuilder(cmd).directory(install.toFile()).redirectErrorStream(true)
                .redirectOutput(install.resolve("server.out").toFile()).start();
        long end = System.currentTimeMillis() + 30000;
        while (server.isAlive() && !listening(port) && System.currentTimeMillis() < end) Thread.sleep(300);
        clientArgs = new String[] { "-host", "127.0.0.1", "-user", "OPER1", "-password", "OPER1", "-s", "-c", "-f" };
        driverOptions = new String[] { "proxy.port=" + port };
    }

    private static boolean listening(int port) {
        try (java.net.Socket s = new java.net.Socket()) {
            s.connect(new java.net.InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The install tree's jar (the console finds its install folder from it), the tests, oro. */
    private String classPath() throws Exception {
        String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain()
                .getCodeSource().getLocation().toURI()).getPath();
        String tests = new File(CommandInvokerDriver.class.getProtectionDomain().getCodeSource().getLocation()
                .toURI()).getPath();
        return install.resolve("lib/ihseuc.jar") + File.pathSeparator + tests + File.pathSeparator + oro;
    }

    void remove() throws IOException {
        if (server != null) {
            server.destroyForcibly();
            try {
                server.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ConsoleTestSupport.remove(install);
    }
}
