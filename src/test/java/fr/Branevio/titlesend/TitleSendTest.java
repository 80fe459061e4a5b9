/*
 * Runs the compiled plug-in end to end and checks exactly what it prints and saves. Each test
 * passes its lines to Server.main through a replaced System.in and captures all printed text, both
 * chat messages and packet lines, through a replaced System.out. The config written under
 * plugins/TitleSend stays on disk between run calls within one test, so a value set in one run is
 * read by a later one. emptyPlugins deletes that file before every test so that tests do not share
 * settings.
 */
package fr.Branevio.titlesend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** Types commands into the stand-in server running the compiled plug-in, with Steve and Alex online. */
class TitleSendTest {
    // Surefire runs in target/, where the stand-in server makes plugins/.
    private static final File CONFIG = new File("plugins/TitleSend/config.yml");

    @BeforeEach
    void emptyPlugins() {
        // The file must go first, because File.delete does not remove a folder that still has
        // contents.
        CONFIG.delete();
        CONFIG.getParentFile().delete();
    }

    private static String run(String... lines) throws Exception {
        // The real console is kept so that it can be restored even if the server throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Each argument becomes one typed line; with no arguments the input is empty, so the
        // server only enables and disables the plug-in.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        // The stream is decoded as UTF-8 at the end, so the § colour codes come back intact.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Server.main(new String[] {"classes", "Steve", "Alex"});
        } finally {
            System.setOut(console);
        }
        return printed.toString("UTF-8");
    }

    private static Map<?, ?> saved() throws Exception {
        return new Yaml().load(new FileInputStream(CONFIG));
    }

    private static Map<?, ?> defaults() {
        return new Yaml().load(Main.class.getResourceAsStream("/config.yml"));
    }

    @Test
    void enableWritesEveryDefault() throws Exception {
        // With no commands, enabling the plug-in alone must leave a saved file equal to the
        // bundled defaults.
        run();
        assertEquals(defaults(), saved());
    }

    @Test
    void helpWithNoArgumentHelpOrQuestionMark() throws Exception {
        // Each of the three forms prints the same seven-line help, giving 21 lines; the loop
        // checks the first and last line of each block at 0, 7 and 14.
        String[] lines = run("titlesend", "titlesend help", "titlesend ?").split("\n");
        assertEquals(21, lines.length);
        for (int i = 0; i < 21; i += 7) {
            assertEquals("§6----------------- TitleSend v1.0 -----------------", lines[i]);
            assertEquals("§b/titlesend send§f - Send your Title", lines[i + 6]);
        }
    }

    @Test
    void version() throws Exception {
        assertEquals("§6[TitleSend] Current version : §e1.0\n", run("titlesend version"));
    }

    @Test
    void settitleJoinsTheWordsAfterItAndKeepsCodesRaw() throws Exception {
        assertEquals("§aTitle set.\n", run("titlesend settitle &6Hello big World"));
        // The & codes are saved untranslated, under the nested "config" section.
        assertEquals("&6Hello big World", ((Map<?, ?>) saved().get("config")).get("title"));
    }

    @Test
    void setsubtitleJoinsTheWordsAfterIt() throws Exception {
        assertEquals("§aSubtitle set.\n", run("titlesend setsubtitle &bfor all"));
        assertEquals("&bfor all", ((Map<?, ?>) saved().get("config")).get("subTitle"));
    }

    @Test
    void settime() throws Exception {
        String usage = "§cUsage: /titlesend settime <ticks>\n";
        // Both a missing and a non-numeric argument give the usage line; 80 is then saved as a
        // YAML integer.
        assertEquals(usage + usage + "§aTime set.\n", run("titlesend settime", "titlesend settime x", "titlesend settime 80"));
        assertEquals(80, ((Map<?, ?>) saved().get("config")).get("time"));
    }

    @Test
    void sendGivesEveryOnlinePlayerTheDefaults() throws Exception {
        // Every player gets three packets in a fixed order: title, subtitle, then
        // fade-in/stay/fade-out times.
        assertEquals("[packet to Steve] TITLE §6Welcome\n[packet to Steve] SUBTITLE §ehave fun\n[packet to Steve] TIMES 20/60/20\n"
                + "[packet to Alex] TITLE §6Welcome\n[packet to Alex] SUBTITLE §ehave fun\n[packet to Alex] TIMES 20/60/20\n",
                run("titlesend send"));
    }

    @Test
    void quotesAndBackslashesSurviveARestartAndTheJson() throws Exception {
        run("titlesend settitle &6Say \"hi\" \\o/", "titlesend setsubtitle &bfor all", "titlesend settime 80");
        // The lookahead split keeps only Steve's three lines; stay becomes 80 while both fades
        // stay at 20.
        assertEquals("[packet to Steve] TITLE §6Say \"hi\" \\o/\n[packet to Steve] SUBTITLE §bfor all\n[packet to Steve] TIMES 20/80/20\n",
                run("titlesend send").split("(?=\\[packet to Alex)")[0]);
    }

    @Test
    void unknownSubcommand() throws Exception {
        assertEquals("§cUnknown subcommand. Type /titlesend help\n", run("titlesend nope"));
    }

    @Test
    void aPlayerIsRefusedEverySubcommandButVersionAndNothingIsSaved() throws Exception {
        String help = "[to Steve] §cYou don't have permission to use this.\n";
        String perm = "[to Steve] §cNo permission.\n";
        // Bare and help commands get one refusal message and the others get "No permission.";
        // version is not sent here.
        assertEquals(help + help + perm + perm + perm + perm, run("Steve: titlesend", "Steve: titlesend help",
                "Steve: titlesend settitle x", "Steve: titlesend setsubtitle x", "Steve: titlesend settime 5", "Steve: titlesend send"));
        assertEquals(defaults(), saved());
    }
}
