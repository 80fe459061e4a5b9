package fr.Branevio.titlesend;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public Titles title = new Titles();
	//instance du console log :p
    private static ConsoleCommandSender console = Bukkit.getConsoleSender();


	
	public void onEnable() {
		// CommandMain's constructor caches getConfig(), the object that copyDefaults fills below.
		getCommand("titlesend").setExecutor(new CommandMain(this));
		
	    // copyDefaults plus saveConfig writes any missing default keys into the config file on
	    // disk.
	    this.getConfig().options().copyDefaults(true);
		saveConfig();	}

	
	public void onDisable() {	}
	
 


 
}
