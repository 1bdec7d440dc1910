/*
 * Loads the client settings into static fields when load() runs; until then the fields keep the
 * defaults from their declarations. A missing file is created from the current values and then
 * read back, so on a first run the defaults stay unchanged.
 */
package com.example.fortnite.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Client settings, read from fortnitebuildmod.properties in the config folder. A missing file is written with the
 * defaults; a value that does not parse keeps its default.
 */
public class FortniteBuildConfig {
    /**
     * These fields are public and mutable. BuildModeTest changes showBuildUI and
     * useTranslucentPreview and then restores them, because the values persist between tests.
     */
    public static boolean showBuildUI = true;
    public static boolean useShoulderCamera = false;
    public static float shoulderCameraOffset = 0.5f;
    public static boolean useTranslucentPreview = false;
    /**
     * Kept private so callers go through getBuildSize(), which clamps it; the raw value can be
     * anything load() parsed, such as 9.
     */
    private static int buildSize = 3;

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("fortnitebuildmod.properties");
        Properties props = new Properties();
        try {
            if (Files.exists(file)) {
                try (Reader r = Files.newBufferedReader(file)) { props.load(r); }
            } else {
                props.setProperty("showBuildUI", String.valueOf(showBuildUI));
                props.setProperty("buildSize", String.valueOf(buildSize));
                props.setProperty("useShoulderCamera", String.valueOf(useShoulderCamera));
                props.setProperty("shoulderCameraOffset", String.valueOf(shoulderCameraOffset));
                props.setProperty("useTranslucentPreview", String.valueOf(useTranslucentPreview));
                try (Writer w = Files.newBufferedWriter(file)) { props.store(w, "Fortnite Build Mod"); }
            }
        } catch (IOException e) {
            // A read or write failure leaves every field as it was before the call.
            return;
        }
        // bool() keeps the current value unless the text is true or false, in any letter case.
        showBuildUI = bool(props, "showBuildUI", showBuildUI);
        useShoulderCamera = bool(props, "useShoulderCamera", useShoulderCamera);
        useTranslucentPreview = bool(props, "useTranslucentPreview", useTranslucentPreview);
        // A missing key reads as an empty string, which fails to parse and keeps the current
        // value. The parsed size is not clamped here.
        try { buildSize = Integer.parseInt(props.getProperty("buildSize", "").trim()); } catch (NumberFormatException ignored) {}
        try { shoulderCameraOffset = Float.parseFloat(props.getProperty("shoulderCameraOffset", "").trim()); } catch (NumberFormatException ignored) {}
    }

    private static boolean bool(Properties props, String key, boolean fallback) {
        String v = props.getProperty(key, "").trim();
        // Example: "TRUE" gives true, "False" gives false, and "yes" or a missing key gives the
        // fallback.
        return v.equalsIgnoreCase("true") || (!v.equalsIgnoreCase("false") && fallback);
    }

    /** The build grid size, kept within 3 to 5. */
    public static int getBuildSize() {
        // Example: a stored 9 gives 5, 1 gives 3, and 4 stays 4.
        return Math.max(3, Math.min(5, buildSize));
    }
}
