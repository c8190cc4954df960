package runner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real GameMidlet in MicroEmulator without a window and drives it with the device's key
 * codes. The game's classes live in the emulator's MIDlet class loader, so their members are
 * reached by reflection. Each test class runs in a JVM of its own (see pom.xml).
 */
public final class Harness {

    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    /** GameRunner's currentFormat values. */
    public static final int IN_GAME = 1, LEVEL_SCREEN = 2;

    private static MIDlet midlet;

    public interface Check {
        boolean ok() throws Exception;
    }

    private Harness() {
    }

    public static MIDlet start() {
        Headless.main(new String[]{"--resizableDevice", "240", "320", "runner.GameMidlet"});
        midlet = MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    public static MIDlet midlet() {
        return midlet;
    }

    public static Object screen() {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static boolean showing(String className) {
        Object screen = screen();
        return screen != null && screen.getClass().getName().equals(className);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static void hold(int keyCode) {
        display().keyPressed(keyCode);
    }

    public static void release(int keyCode) {
        display().keyReleased(keyCode);
    }

    public static void press(int keyCode) throws InterruptedException {
        hold(keyCode);
        Thread.sleep(80);
        release(keyCode);
        Thread.sleep(80);
    }

    public static void waitFor(String what, long millis, Check check) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (screen: " + screen() + ")");
            }
            Thread.sleep(50);
        }
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Object get(Object target, String name) throws Exception {
        return field(target, name).get(target);
    }

    public static int getInt(Object target, String name) throws Exception {
        return ((Number) get(target, name)).intValue();
    }

    public static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(target, value);
    }

    public static Object call(Object target, String name, Object... args) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The game's own class, as the emulator loaded it. */
    public static Class<?> gameClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, midlet.getClass().getClassLoader());
    }

    public static Object score() throws Exception {
        return call(midlet, "getScore");
    }

    /** From the start: answers the sound question and skips the story. */
    public static void toMainMenu(boolean sound) throws Exception {
        start();
        waitFor("the sound question", 10000, () -> showing("runner.FlashInGame"));
        Thread.sleep(300);
        press(sound ? SOFT_LEFT : SOFT_RIGHT);
        waitFor("the story", 3000, () -> !(Boolean) get(screen(), "askingSound"));
        press(SOFT_RIGHT);
        waitFor("the main menu", 5000, () -> showing("runner.GameMainMenu"));
    }

    /** On the main menu: moves down to item index and chooses it. */
    public static void choose(int index) throws Exception {
        Thread.sleep(200);
        for (int i = 0; i < index; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** Waits until the current GameRunner plays, and returns it. */
    public static Object playing() throws Exception {
        waitFor("the game screen", 10000, () -> showing("core.frame.game.GameRunner"));
        Object runner = screen();
        waitFor("play", 30000, () -> getInt(runner, "currentFormat") == IN_GAME && get(runner, "mapBuilder") != null);
        Thread.sleep(300);
        return runner;
    }

    /** Saves the given progress and takes "continue" from the main menu to play. */
    public static Object continueAt(int level, int lives) throws Exception {
        call(score(), "saveDataGame", (Object) new int[]{level, lives, 0, 0, 1, 0});
        choose(1);
        return playing();
    }

    public static Object player(Object runner) throws Exception {
        return get(runner, "main_character");
    }

    /** Player's sprite. */
    public static Object sprite(Object runner) throws Exception {
        return call(player(runner), "getMainSpr");
    }

    public static int spriteInt(Object runner, String method) throws Exception {
        return ((Number) call(sprite(runner), method)).intValue();
    }

    /** Opens the in-game submenu and waits until its items are drawn. */
    public static void openSubMenu(Object runner) throws Exception {
        press(SOFT_RIGHT);
        waitFor("the submenu items", 10000, () -> getInt(runner, "goDirect") == 5);
    }

    /** Takes the submenu's last item, quit, and waits for the main menu. */
    public static void quitToMainMenu(Object runner) throws Exception {
        openSubMenu(runner);
        press(UP);
        press(FIRE);
        waitFor("the main menu", 5000, () -> showing("runner.GameMainMenu"));
    }
}
