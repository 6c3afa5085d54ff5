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

/**
 * Wraps a furnace block and, optionally, the player viewing it. A lowercased player name found in
 * DATABASE_LIST suppresses both the effect and the message.
 */
public class IFURNACE {
	
	private String NAME;
	private Player VIEWER;
	private Furnace FURNACE;
	
	/**
	 * With this constructor VIEWER and NAME stay null, so send_message always returns false.
	 */
	public IFURNACE(Furnace FURNACE) {
		this.FURNACE = FURNACE;
	}
	
	public IFURNACE(Player VIEWER,Furnace FURNACE) {
		this.VIEWER = VIEWER;
		this.FURNACE = FURNACE;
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
		ItemStack item = get_inventory().getSmelting();
		return item;
	}
	
	public ItemStack get_fuel_item() {
		ItemStack item = get_inventory().getFuel();
		return item;
	}
	/**
	 * The config name is upper-cased before lookup. An unknown name gives null instead of an
	 * exception.
	 */
	private Effect effect() {
		String effectName = FurnaceNotify.CONFIG.getString("effect");
		if(effectName == null || effectName.isEmpty()) {
			return null;
		}
		try {
			return Effect.valueOf(effectName.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	private List<String> list() {
		List<String> disabled = FurnaceNotify.CONFIG.getStringList("disabledworlds");
		return disabled;
	}
	
	/**
	 * Only the first two underscore-separated words are kept, e.g. IRON_HORSE_ARMOR gives "Iron
	 * Horse" and IRON_ORE gives "Iron Ore".
	 */
	private String item_name(ItemStack item) {
		if(item == null) {
			return "";
		}
		String suffix  = "";
		String prefixed = "";
		String name = item.getType().name().toLowerCase();
		String first = name.substring(0, 1).toUpperCase();
		name = first+name.substring(1);
		if(name.contains("_")) {
			String[] parts = name.split("_");
			suffix = parts[1].substring(0, 1).toUpperCase();
			prefixed = suffix+parts[1].substring(1);
			name = parts[0]+" "+prefixed;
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
		// World names are lowercased before comparison, so entries in disabledworlds must be
		// lowercase to match.
		if(list() == null || list().contains(location.getWorld().getName().toLowerCase())) {
			return false;
		}
		// Returns true whether or not an effect was played, once the earlier checks pass.
		if(get_cook_time() >= 97 && FurnaceNotify.CONFIG.getBoolean("effect_enabled")) {
			int radius = FurnaceNotify.CONFIG.getInt("effect_radius");
			for(int i = 0;i<radius;i++) {
				location.getWorld().playEffect(location, effect, i);
			}
			return true;
		}
		return true;
	}
	
	/**
	 * Percent is (cookTime + 1) / cookTimeTotal, truncated. For example, a total of 200 with cook
	 * time 99 gives 100/200, which is 50.
	 */
	private int progress() {
		int total = FURNACE.getCookTimeTotal();
		int cooked = get_cook_time()+1;
		if(cooked == total) {
			return 100;
		}
		double ratio = (double)cooked / total;
		return (int) (ratio * 100);
	}
	
	public boolean send_message() {
		
		// VIEWER is checked first because NAME is derived from it.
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
		int cooked = progress();
		Location location = get_location();
		if(list() == null || list().contains(location.getWorld().getName().toLowerCase())) {
			return false;
		}
		// Buckets: below 10 uses key "0", each full ten uses its own key, 90–96 uses "90", and
		// exactly 100 uses "DONE". Anything above 100 also leaves msg null.
		if(cooked < 10) {
			msg = FurnaceNotify.m("0");
		}
		if(cooked == 100) {
			msg = FurnaceNotify.m("DONE");
		}
		if(cooked == 10 || cooked == 11 || cooked == 12 || cooked == 13 || cooked == 14 || cooked == 15 || cooked == 16 || cooked == 17 || cooked == 18 || cooked == 19) {
			msg = FurnaceNotify.m("10");
		}
		if(cooked == 20 || cooked == 21 || cooked == 22 || cooked == 23 || cooked == 24 || cooked == 25 || cooked == 26 || cooked == 27 || cooked == 28 || cooked == 29) {
			msg = FurnaceNotify.m("20");
		}
		if(cooked == 30 || cooked == 31 || cooked == 32 || cooked == 33 || cooked == 34 || cooked == 35 || cooked == 36 || cooked == 37 || cooked == 38 || cooked == 39) {
			msg = FurnaceNotify.m("30");
		}
		if(cooked == 40 || cooked == 41 || cooked == 42 || cooked == 43 || cooked == 44 || cooked == 45 || cooked == 46 || cooked == 47 || cooked == 48 || cooked == 49) {
			msg = FurnaceNotify.m("40");
		}
		if(cooked == 50 || cooked == 51 || cooked == 52 || cooked == 53 || cooked == 54 || cooked == 55 || cooked == 56 || cooked == 57 || cooked == 58 || cooked == 59) {
			msg = FurnaceNotify.m("50");
		}
		if(cooked == 60 || cooked == 61 || cooked == 62 || cooked == 63 || cooked == 64 || cooked == 65 || cooked == 66 || cooked == 67 || cooked == 68 || cooked == 69) {
			msg = FurnaceNotify.m("60");
		}
		if(cooked == 70 || cooked == 71 || cooked == 72 || cooked == 73 || cooked == 74 || cooked == 75 || cooked == 76 || cooked == 77 || cooked == 78 || cooked == 79) {
			msg = FurnaceNotify.m("70");
		}
		if(cooked == 80 || cooked == 81 || cooked == 82 || cooked == 83 || cooked == 84 || cooked == 85 || cooked == 86 || cooked == 87 || cooked == 88 || cooked == 89) {
			msg = FurnaceNotify.m("80");
		}
		if(cooked == 90 || cooked == 91 || cooked == 92 || cooked == 93 || cooked == 94 || cooked == 95 || cooked == 96) {
			msg = FurnaceNotify.m("90");
		}
		// Progress 97-99 has no message
		if(msg == null) {
			return false;
		}
		if(!FurnaceNotify.GEOFURNACE) {
			msg = msg.replace("%progress%", cooked+"")
					.replace("%burn_time%", get_burn_time()+"")
					.replace("%smelting%", item_name(get_smelting_item()))
					.replace("%smelting_amount%", get_smelting_item().getAmount()+"")
					.replace("%viewer%", VIEWER.getDisplayName());
			if(get_fuel_item() != null) {
				msg = msg.replace("%fuel%", item_name(get_fuel_item()))
						.replace("%fuel_amount%", get_fuel_item().getAmount()+"");
			} else {
				// With an empty fuel slot, the fuel text reads "Remaining Fuel" and the amount is
				// blank.
				msg = msg.replace("%fuel%", "Remaining Fuel")
						.replace("%fuel_amount%", "");
			}
		} else {
			msg = msg.replace("%progress%", cooked+"")
					.replace("%burn_time%", get_burn_time()+"")
					.replace("%smelting%", item_name(get_smelting_item()))
					.replace("%smelting_amount%", get_smelting_item().getAmount()+"")
					.replace("%viewer%", VIEWER.getDisplayName());
			if(get_fuel_item() != null) {
				ItemStack fuel = get_fuel_item();
				// In GeoFurnace mode any fuel type containing BUCKET is shown as "Lava Bucket",
				// and an empty slot is shown as "Lava".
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
		IVERSION.actionbar_send(VIEWER,msg);
		return true;
	}
}
