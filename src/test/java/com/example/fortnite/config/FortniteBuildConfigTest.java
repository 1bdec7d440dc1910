/*
 * Runs the config loader on the real config/fortnitebuildmod.properties: a missing file must be
 * written out with buildSize=3, and a file of bad values must still load. The file's former bytes
 * are written back in finally, or the file is deleted if there was none before.
 */
package com.example.fortnite.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class FortniteBuildConfigTest {

    @Test
    void writesDefaultsWhenMissingAndKeepsDefaultsForValuesThatDoNotParse() throws Exception {
        Path file = Path.of("config", "fortnitebuildmod.properties");
        byte[] kept = Files.exists(file) ? Files.readAllBytes(file) : null;
        try {
            Files.deleteIfExists(file);
            FortniteBuildConfig.load();
            assertTrue(Files.readString(file).contains("buildSize=3"));

            // showBuildUI=maybe and shoulderCameraOffset=left must leave true and 0.5, and
            // buildSize=9 must read back as 5.
            Files.writeString(file, "showBuildUI=maybe\nbuildSize=9\nuseShoulderCamera=true\nshoulderCameraOffset=left\n");
            FortniteBuildConfig.load();
            assertTrue(FortniteBuildConfig.showBuildUI);
            assertTrue(FortniteBuildConfig.useShoulderCamera);
            assertEquals(0.5f, FortniteBuildConfig.shoulderCameraOffset);
            assertEquals(5, FortniteBuildConfig.getBuildSize());
        } finally {
            if (kept != null) Files.write(file, kept); else Files.deleteIfExists(file);
        }
    }
}
