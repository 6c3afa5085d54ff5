/*
 * Manages the plugin's YAML settings file at one fixed path under plugins/FurnaceNotify, with
 * static helpers to test for it, create it with defaults, read it and write it back. No
 * configuration object is kept between calls: each method builds its own from disk, so a change
 * made to the object returned by get() reaches disk only if that same object is saved. create() is
 * the usual first call, since get() returns null until the file exists.
 */
package me.furnace;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static boolean exists() {
        File myFile = new File("plugins/FurnaceNotify/" + File.separator + "config.yml");
        return myFile.exists();
    }

    public static void save() { //Saves myFile
        File myFile = new File("plugins/FurnaceNotify/" + File.separator + "config.yml");
        // The object saved below is the one just read from this same file, so the file content is
        // written back as it was; nothing happens when the file is absent.
        FileConfiguration config = YamlConfiguration.loadConfiguration(myFile);

        if (myFile.exists())
            try {
            config.save(myFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    public static void reload() {

        File myFile = new File("plugins/FurnaceNotify/" + File.separator + "config.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(myFile);

        if (myFile.exists())
            try {
            // The loaded values live only in this local object and are dropped when the method
            // returns; callers read current values through get().
            config.load(myFile);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
    }

    public static FileConfiguration get() {
        File myFile = new File("plugins/FurnaceNotify/" + File.separator + "config.yml");

        if (myFile.exists()) {
            // A new configuration is parsed on every call, so repeated calls return separate
            // objects.
            FileConfiguration config = YamlConfiguration.loadConfiguration(myFile);
        return config;
        }
        else return null;
    }

    public static void create() {
        File myFile = new File("plugins/FurnaceNotify/" + File.separator + "config.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(myFile);

        if (!myFile.exists()) {
            // The header is written at the top of the file when it is saved.
            config.options().header("########### FURNACE NOTIFY SETTINGS ##################");

            config.addDefault("PlotSquaredSupport", true);
            config.addDefault("Effect", "flame");
            config.addDefault("Permission", "furnace.notify");
            config.addDefault("DisabledWorlds", Arrays.asList("world_the_end"));
            // The list holds the single entry "Default" instead of being empty.
            config.addDefault("DisabledPlayers", Arrays.asList("Default")); //No players for default.
            //VARIABLES: {cooktime}, {fuel}, {smeltitem}, {smeltitemamount}
            config.addDefault("Messages.below10Progress","&7▒ ▒ ▒ ▒ ▒ ▒ ▒ ▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            // Each step up turns one grey block green, so the 50 entry shows five of each; the 100
            // entry uses none of the placeholders.
            config.addDefault("Messages.10Progress","&2█ &7▒ ▒ ▒ ▒ ▒ ▒ ▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.20Progress","&2█ █ &7▒ ▒ ▒ ▒ ▒ ▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.30Progress","&2█ █ █ &7▒ ▒ ▒ ▒ ▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.40Progress","&2█ █ █ █ &7▒ ▒ ▒ ▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.50Progress","&2█ █ █ █ █ &7▒ ▒ ▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.60Progress","&2█ █ █ █ █ █ &7▒ ▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.70Progress","&2█ █ █ █ █ █ █ &7▒ ▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.80Progress","&2█ █ █ █ █ █ █ █ &7▒ ▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.90Progress","&2█ █ █ █ █ █ █ █ █ &7▒ &a{cooktime}%, smelting &d{smeltitemamount} &e{smeltitem} with &5{fuel}");
            config.addDefault("Messages.100Progress","&2█ █ █ █ █ █ █ █ █ █ &6DONE!");

            // Without this, the defaults would only answer lookups and would not be written to the
            // file as real values.
            config.options().copyDefaults(true);

            try {
                config.save(myFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            try {
                // An existing file is rewritten from its own just-loaded contents, so user edits
                // stay in place and no defaults are added.
                config.save(myFile); //saves changes to file
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
}
