package com.zendavel.installer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Application {

    public static void main(String[] args) throws Exception {
        Application application = new Application(args);
        application.run();
        System.exit(0);
    }

    private Application(String[] args) {
        // Exactly one argument, the product name, is accepted; otherwise exit with -1.
        if (args.length != 1) {
            System.err.println("Please run the installer via 'setup.cmd'.");
            System.exit(-1);
        }

        System.out.println("Product name: " + args[0]);
    }

    private void run() throws Exception {
        var workingDir = Files.createTempDirectory(getClass().getPackage().getName());
        var nsisInstaller = Paths.get(workingDir.toString(), "installer.exe");

        try (var data = getClass().getClassLoader().getResourceAsStream("data")) {
            assert data != null;
            Files.copy(data, nsisInstaller, StandardCopyOption.REPLACE_EXISTING);
            // Mark the copy executable, since it does not keep the resource's permissions on Unix-like systems.
            nsisInstaller.toFile().setExecutable(true);
        }

        // Pass the path as a single argument so spaces in the temp directory do not split it
        var process = Runtime.getRuntime().exec(new String[] {nsisInstaller.toString()});
        // Block until the installer exits so the file is no longer running when it is deleted.
        var exitCode = process.waitFor();

        // Delete the file first, because Files.delete fails on a non-empty directory.
        Files.delete(nsisInstaller);
        Files.delete(workingDir);

        // Pass on a failed or cancelled install's exit status, so it is not reported as success.
        if (exitCode != 0) {
            System.exit(exitCode);
        }
    }
}
