/*
 * Wraps one furnace block, plus the player viewing it when one is given, and turns its state into
 * feedback. send_animation plays the configured Effect at the furnace, and send_message builds a
 * progress message for the viewer's action bar. Both read settings from FurnaceNotify.CONFIG on
 * each call. Both return false when NAME is listed in FurnaceNotify.DATABASE_LIST or the furnace's
 * world is in "disabledworlds", with world names compared in lowercase.
 */
package me.furnace.Manager;

import java.util.List;

import me.furnace.FurnaceNotify;
import me.furnace.Version.IVERSION;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

public class IFURNACE {
	
	private String NAME;
	private Player VIEWER;
	private Furnace FURNACE;
	
	/**
	 * With this constructor VIEWER and NAME stay null, so send_message returns false at once.
	 */
	public IFURNACE(Furnace FURNACE) {
		this.FURNACE = FURNACE;
	}
	
	public IFURNACE(Player VIEWER,Furnace FURNACE) {
		this.VIEWER = VIEWER;
		this.FURNACE = FURNACE;
		// Lowercased to match the entries in DATABASE_LIST.
		this.NAME = VIEWER.getName().toLowerCase();
	}
	
	public Player get_viewer() {
		return VIEWER;
	}
	
	public Furnace get_furnace() {
		return FURNACE;
	}
	
	public Location get_location() {
		return FURNACE.getLocation();
	}
	
	public FurnaceInventory get_inventory() {
		return FURNACE.getInventory();
	}
	
	public int get_cook_time() {
		return FURNACE.getCookTime();
	}
	
	public int get_burn_time() {
		return FURNACE.getBurnTime();
	}
	
	public ItemStack get_smelting_item() {
		return get_inventory().getSmelting();
	}
	
	public ItemStack get_fuel_item() {
		return get_inventory().getFuel();
	}
	private Effect effect() {
		String effectName = FurnaceNotify.CONFIG.getString("effect");
		if(effectName == null || effectName.isEmpty()) {
			return null;
		}
		try {
			// Upper-cases the config value so that "mobspawner_flames" finds MOBSPAWNER_FLAMES; an
			// unknown name is caught and becomes null.
			return Effect.valueOf(effectName.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	private List<String> disabled_worlds() {
		return FurnaceNotify.CONFIG.getStringList("disabledworlds");
	}
	
	private String item_name(ItemStack item) {
		if(item == null) {
			return "";
		}
		String name = item.getType().name().toLowerCase();
		// Capitalises the first letter of the lowercased material and joins the first two
		// underscore words with a space, e.g. IRON_ORE → "iron_ore" → "Iron_ore" → "Iron Ore".
		name = name.substring(0, 1).toUpperCase()+name.substring(1);
		if(name.contains("_")) {
			String[] parts = name.split("_");
			name = parts[0]+" "+parts[1].substring(0, 1).toUpperCase()+parts[1].substring(1);
		}
		return name;
	}
	
	public boolean send_animation() {
		Effect effect = effect();
		if(effect == null) {
			FurnaceNotify.d("&cEffect was not found or was invalid, check the name in config.");
			return false;
		}
		if(FURNACE == null) {
			return false;
		}
		Location location = get_location();
		if(FurnaceNotify.DATABASE_LIST.contains(NAME)) {
			return false;
		}
		if(disabled_worlds() == null || disabled_worlds().contains(location.getWorld().getName().toLowerCase())) {
			return false;
		}
		// Returns true once all checks pass, even when no effect is played because cook time is
		// below 97 or effect_enabled is false.
		if(get_cook_time() >= 97 && FurnaceNotify.CONFIG.getBoolean("effect_enabled")) {
			int radius = FurnaceNotify.CONFIG.getInt("effect_radius");
			// Plays the effect radius times with data 0..radius-1, e.g. radius 4 gives data 0, 1,
			// 2, 3; a radius of 0 or less plays nothing.
			for(int i = 0;i<radius;i++) {
				location.getWorld().playEffect(location, effect, i);
			}
			return true;
		}
		return true;
	}
	
	private int progress() {
		// Adds one to the cook time before dividing and truncates, e.g. total 200, cook time 99 →
		// 100/200 → 50; cook time 199 → exactly total → 100.
		int total = FURNACE.getCookTimeTotal();
		int cooked = get_cook_time()+1;
		if(cooked == total) {
			return 100;
		}
		double ratio = (double)cooked / total;
		return (int) (ratio * 100);
	}
	
	public boolean send_message() {
		
		if(VIEWER == null) {
			return false;
		}
		if (FURNACE == null) {
			return false;
		}
		if(FurnaceNotify.DATABASE_LIST.contains(NAME)) {
			return false;
		}
		String msg = null;
		int percent = progress();
		Location location = get_location();
		if(disabled_worlds() == null || disabled_worlds().contains(location.getWorld().getName().toLowerCase())) {
			return false;
		}
		// Maps the percentage to a message key: below 10 gives "0", each band of ten gives its
		// lower bound ("10" for 10-19, up to "80" for 80-89), 90-96 gives "90" and exactly 100
		// gives "DONE"; anything over 100 also leaves msg null.
		if(percent < 10) {
			msg = FurnaceNotify.m("0");
		}
		if(percent == 100) {
			msg = FurnaceNotify.m("DONE");
		}
		if(percent == 10 || percent == 11 || percent == 12 || percent == 13 || percent == 14 || percent == 15 || percent == 16 || percent == 17 || percent == 18 || percent == 19) {
			msg = FurnaceNotify.m("10");
		}
		if(percent == 20 || percent == 21 || percent == 22 || percent == 23 || percent == 24 || percent == 25 || percent == 26 || percent == 27 || percent == 28 || percent == 29) {
			msg = FurnaceNotify.m("20");
		}
		if(percent == 30 || percent == 31 || percent == 32 || percent == 33 || percent == 34 || percent == 35 || percent == 36 || percent == 37 || percent == 38 || percent == 39) {
			msg = FurnaceNotify.m("30");
		}
		if(percent == 40 || percent == 41 || percent == 42 || percent == 43 || percent == 44 || percent == 45 || percent == 46 || percent == 47 || percent == 48 || percent == 49) {
			msg = FurnaceNotify.m("40");
		}
		if(percent == 50 || percent == 51 || percent == 52 || percent == 53 || percent == 54 || percent == 55 || percent == 56 || percent == 57 || percent == 58 || percent == 59) {
			msg = FurnaceNotify.m("50");
		}
		if(percent == 60 || percent == 61 || percent == 62 || percent == 63 || percent == 64 || percent == 65 || percent == 66 || percent == 67 || percent == 68 || percent == 69) {
			msg = FurnaceNotify.m("60");
		}
		if(percent == 70 || percent == 71 || percent == 72 || percent == 73 || percent == 74 || percent == 75 || percent == 76 || percent == 77 || percent == 78 || percent == 79) {
			msg = FurnaceNotify.m("70");
		}
		if(percent == 80 || percent == 81 || percent == 82 || percent == 83 || percent == 84 || percent == 85 || percent == 86 || percent == 87 || percent == 88 || percent == 89) {
			msg = FurnaceNotify.m("80");
		}
		if(percent == 90 || percent == 91 || percent == 92 || percent == 93 || percent == 94 || percent == 95 || percent == 96) {
			msg = FurnaceNotify.m("90");
		}
		// Progress 97-99 has no message
		if(msg == null) {
			return false;
		}
		if(!FurnaceNotify.GEOFURNACE) {
			// "%smelting%" is replaced before "%smelting_amount%" without clashing, because the
			// trailing % makes the two tokens differ.
			msg = msg.replace("%progress%", percent+"")
					.replace("%burn_time%", get_burn_time()+"")
					.replace("%smelting%", item_name(get_smelting_item()))
					.replace("%smelting_amount%", get_smelting_item() != null ? get_smelting_item().getAmount()+"" : "")
					.replace("%viewer%", VIEWER.getDisplayName());
			if(get_fuel_item() != null) {
				msg = msg.replace("%fuel%", item_name(get_fuel_item()))
						.replace("%fuel_amount%", get_fuel_item().getAmount()+"");
			} else {
				// Without fuel in the slot, the fuel token shows "Remaining Fuel" and the amount
				// is blank.
				msg = msg.replace("%fuel%", "Remaining Fuel")
						.replace("%fuel_amount%", "");
			}
		} else {
			msg = msg.replace("%progress%", percent+"")
					.replace("%burn_time%", get_burn_time()+"")
					.replace("%smelting%", item_name(get_smelting_item()))
					.replace("%smelting_amount%", get_smelting_item() != null ? get_smelting_item().getAmount()+"" : "")
					.replace("%viewer%", VIEWER.getDisplayName());
			if(get_fuel_item() != null) {
				ItemStack fuel = get_fuel_item();
				// With GeoFurnace, any fuel whose material name contains BUCKET is shown as "Lava
				// Bucket", and an empty fuel slot shows "Lava".
				if(fuel.getType().name().contains("BUCKET")) {
					msg = msg.replace("%fuel%", "Lava Bucket")
							.replace("%fuel_amount%", get_fuel_item().getAmount()+"");
				} else {
					msg = msg.replace("%fuel%", item_name(get_fuel_item()))
							.replace("%fuel_amount%", get_fuel_item().getAmount()+"");
				}
			} else {
				msg = msg.replace("%fuel%", "Lava")
						.replace("%fuel_amount%", "");
			}
		}
		// The message is sent still holding its & codes; any colouring is up to
		// IVERSION.actionbar_send.
		IVERSION.actionbar_send(VIEWER,msg);
		return true;
	}
}
