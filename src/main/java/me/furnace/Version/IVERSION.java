/*
 * Resolves server-internal classes by reflection for the running server version and uses them to
 * build and send action bar, tab list header/footer and title packets. The constructor taking a
 * flag has to run first, since it fills the static class, field and method handles that every send
 * method reads. Each send builds a packet, writes its private fields by name and passes it to
 * sendPacket, which reaches the player's connection through the player handle.
 */
package me.furnace.Version;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.furnace.FurnaceNotify;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class IVERSION implements Listener 
{
	public static Method SEND_PACKET;
	public static Class<?> CRAFTPLAYER;
	public static Class<?> ENTITYPLAYER;
	public static Class<?> ENTITYHUMAN;
	
	public static Method PLAYER_HANDLE;
	public static Class<?> PLAYERCONNECTION;
	public static Field PLAYERCONNECTION_FIELD;
	public static Class<?> PLAYOUTCHAT_PACKET;
	public static Class<?> PLAYOUTHEADER_PACKET;
	public static Class<?> PLAYOUTTITLE_PACKET;
	
	/**
	 * Set for versions whose tab list packet names its fields header and footer instead of a and
	 * b.
	 */
	private static boolean NAMED_HEADER_FIELDS = false;
	/**
	 * Set for versions where the chat packet's type field takes a ChatMessageType enum constant
	 * rather than a byte.
	 */
	private static boolean ENUM_MESSAGE_TYPE = false;
	private static Class<?> CHATCOMPONENTTEXT_CLASS;
	private static Class<?> CHATMESSAGETYPE;
	public static Constructor<?> CHATCOMPONENTTEXT;
	
	public IVERSION() {}
	
	/**
	 * Both version flags are set before any class lookup, so a failed lookup leaves them set. It
	 * also leaves later fields null; the error is only printed, and later sends then fail and are
	 * swallowed.
	 */
	public IVERSION(boolean initialize) 
	{
		String V = FurnaceNotify.VERSION;
		
		try 
		{
			// Example: v1_14_R1 matches both checks, so both flags are set; v1_12_R1 sets only the
			// enum flag; v1_8_R3 sets neither.
			if(V.startsWith("v1_13_R2") 	|| 	V.startsWith("v1_14")
										||  V.startsWith("v1_15")) 
			{
				NAMED_HEADER_FIELDS = true;
			}
			
			if(V.startsWith("v1_12") 		|| 	V.startsWith("v1_13")
										||	V.startsWith("v1_14") 
										||  V.startsWith("v1_15")) 
			{
				ENUM_MESSAGE_TYPE = true;
				CHATMESSAGETYPE = Class.forName("net.minecraft.server." + V + ".ChatMessageType");
			}
			
			CRAFTPLAYER = Class.forName("org.bukkit.craftbukkit." + V + ".entity.CraftPlayer");
			ENTITYPLAYER = Class.forName("net.minecraft.server." + V + ".EntityPlayer");
			ENTITYHUMAN = Class.forName("net.minecraft.server." + V + ".EntityHuman");		
			PLAYER_HANDLE = CRAFTPLAYER.getMethod("getHandle");
			PLAYERCONNECTION = Class.forName("net.minecraft.server." + V + ".PlayerConnection");
			PLAYERCONNECTION_FIELD = ENTITYPLAYER.getField("playerConnection");	
			CHATCOMPONENTTEXT_CLASS = Class.forName("net.minecraft.server." + V + ".ChatComponentText");
			CHATCOMPONENTTEXT = CHATCOMPONENTTEXT_CLASS.getConstructor(String.class);
			PLAYOUTHEADER_PACKET = Class.forName("net.minecraft.server." + V + ".PacketPlayOutPlayerListHeaderFooter");
			PLAYOUTCHAT_PACKET = Class.forName("net.minecraft.server." + V + ".PacketPlayOutChat");
			PLAYOUTTITLE_PACKET = Class.forName("net.minecraft.server." + V + ".PacketPlayOutTitle");
			// sendPacket is looked up with the version's Packet base type as its parameter, so it
			// takes any of the packets built below.
			SEND_PACKET = PLAYERCONNECTION.getMethod("sendPacket", Class.forName("net.minecraft.server." + V + ".Packet"));
		}
		
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		
		FurnaceNotify.d("&aVersion classes have been created, using version: &4" + V);
	}

	/**
	 * Any reflection failure, including a handle left null by a failed lookup, ends the call
	 * quietly with nothing sent.
	 */
	public static void sendPacket(Player USER, Object packet) 
	{
		try 
		{
			Object nmsPlayer = PLAYER_HANDLE.invoke(USER);
			Object connection = PLAYERCONNECTION_FIELD.get(nmsPlayer);
			SEND_PACKET.invoke(connection, packet);
		}
		
		catch(Exception e) 
		{
			return;
		}
	}

	public static boolean actionbar_send(Player USER, String MSG) 
	{
		// Null or empty text returns false. Otherwise the result is true whether or not the packet
		// was built and sent.
		if(MSG == null || MSG.isEmpty()) return false;
		
		MSG = FurnaceNotify.color(USER, MSG);
		Object instance = null;
		
		try 
		{					
			instance = PLAYOUTCHAT_PACKET.newInstance();
			
			// Fields a and b hold the text component and the message type. They are private, hence
			// setAccessible.
			Field text = PLAYOUTCHAT_PACKET.getDeclaredField("a");
			text.setAccessible(true);
			text.set(instance, CHATCOMPONENTTEXT.newInstance(MSG)); 
			
			Field type = PLAYOUTCHAT_PACKET.getDeclaredField("b");
			type.setAccessible(true);
			
			// Message type 2 places the text in the action bar
			if(ENUM_MESSAGE_TYPE) type.set(instance, CHATMESSAGETYPE.getEnumConstants()[2]);
			else			  type.set(instance, (byte)2);
			
			sendPacket(USER, instance);
		}
		
		catch(Exception e) 
		{
			return true;
		}
		
		return true;
	}

	/**
	 * Always returns true, even when building or sending the packet fails.
	 */
	public static boolean tablist_send(Player USER, String HEADER, String FOOTER) 
	{
		HEADER = FurnaceNotify.color(USER, HEADER);
		FOOTER = FurnaceNotify.color(USER, FOOTER);
		Object instance = null;
		
		try 
		{
			instance = PLAYOUTHEADER_PACKET.newInstance();
			Field headerField;
			Field footerField;
			
			// The field names follow the constructor's version flag, for example header and footer
			// on v1_14 but a and b on v1_12.
			if(NAMED_HEADER_FIELDS) 
			{
				headerField = PLAYOUTHEADER_PACKET.getDeclaredField("header");
				footerField = PLAYOUTHEADER_PACKET.getDeclaredField("footer");
			}
			
			else 
			{
				headerField = PLAYOUTHEADER_PACKET.getDeclaredField("a");
				footerField = PLAYOUTHEADER_PACKET.getDeclaredField("b");
			}
			
			headerField.setAccessible(true);
			footerField.setAccessible(true);
			
			headerField.set(instance, CHATCOMPONENTTEXT.newInstance(HEADER));
			footerField.set(instance, CHATCOMPONENTTEXT.newInstance(FOOTER));
			
			sendPacket(USER, instance);
		}
		
		catch(Exception e) 
		{
			return true;
		}
		
		return true;
	}

	public static boolean title_send(Player USER, String TITLE, String SUBTITLE) 
	{
		// The default timings are 30, 60 and 30 ticks for fade in, stay and fade out.
		return title_send(USER, TITLE, SUBTITLE, 30,60,30);
	}
	
	public static boolean title_send(Player USER, String TITLE, String SUBTITLE, int FADEIN, int STAY, int FADEOUT) 
	{
		// Either text being null returns false before anything is sent. Otherwise true is
		// returned, even on failure.
		if(TITLE == null || SUBTITLE == null) return false;
		
		TITLE = FurnaceNotify.color(USER, TITLE);
		SUBTITLE = FurnaceNotify.color(USER, SUBTITLE);
		Object times_i = null, title_i = null, subtitle_i = null;
		
		try 
		{
			// Three packets go out in this order: TIMES with the fade values and no text, then
			// TITLE, then SUBTITLE. A failure after the first send leaves the earlier packets
			// already delivered.
			times_i = PLAYOUTTITLE_PACKET.newInstance();
			Field typeField = PLAYOUTTITLE_PACKET.getDeclaredField("a");
			Field textField = PLAYOUTTITLE_PACKET.getDeclaredField("b");
			Field fadeInField = PLAYOUTTITLE_PACKET.getDeclaredField("c");
			Field stayField = PLAYOUTTITLE_PACKET.getDeclaredField("d");
			Field fadeOutField = PLAYOUTTITLE_PACKET.getDeclaredField("e");
			
			typeField.setAccessible(true);
			// The action constants are read by name from the packet's first nested class.
			typeField.set(times_i, PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("TIMES").get(null));
			textField.setAccessible(true);
			textField.set(times_i, null);
			fadeInField.setAccessible(true);
			fadeInField.set(times_i, FADEIN);
			stayField.setAccessible(true);
			stayField.set(times_i, STAY);
			fadeOutField.setAccessible(true);
			fadeOutField.set(times_i, FADEOUT);
			
			sendPacket(USER, times_i);
			// Each packet is a new instance. The Field objects from the first one are reused,
			// since they belong to the class and not to an instance.
			title_i = PLAYOUTTITLE_PACKET.newInstance();
			
			typeField.setAccessible(true);
			typeField.set(title_i, PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("TITLE").get(null));
			textField.setAccessible(true);
			textField.set(title_i, CHATCOMPONENTTEXT.newInstance(TITLE));
			
			sendPacket(USER, title_i);
			subtitle_i = PLAYOUTTITLE_PACKET.newInstance();
			
			typeField.setAccessible(true);
			typeField.set(subtitle_i, PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("SUBTITLE").get(null));
			textField.setAccessible(true);
			textField.set(subtitle_i, CHATCOMPONENTTEXT.newInstance(SUBTITLE));
			
			sendPacket(USER, subtitle_i);			
		}
		
		catch(Exception e) 
		{
			return true;
		}
		
		return true;
	}
}
