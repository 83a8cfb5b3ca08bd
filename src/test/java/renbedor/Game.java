package renbedor;

import character.Character;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.renlevex.luminex.Luminex;
import com.renlevex.luminex.Screen;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import screens.Gameplay;
import screens.LoginScreen;

/**
 * The real game, started once per test JVM (under Xvfb) and shared by all game tests. Steps run on
 * its render thread between frames; keys held down are reported through Gdx.input as the keyboard
 * would.
 */
public class Game {

    private static final Set<Integer> held = ConcurrentHashMap.newKeySet();
    private static boolean started;

    /** The screen that Adapter.create set. */
    public static Screen first;

    public static synchronized void start() throws Exception {
        if (started) return;
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = Constants.NAME;
        config.width = Constants.WIDTH;
        config.height = Constants.HEIGHT;
        CountDownLatch created = new CountDownLatch(1);
        new LwjglApplication(new Adapter() {
            public void create() {
                super.create();
                first = Luminex.getInstance().getScreen();
                created.countDown();
            }
        }, config);
        Input keyboard = Gdx.input;
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                (proxy, method, args) -> method.getName().equals("isKeyPressed") && held.contains(args[0])
                        ? Boolean.TRUE : method.invoke(keyboard, args));
        if (!created.await(60, TimeUnit.SECONDS)) throw new AssertionError("the game did not start");
        started = true;
    }

    /**
     * Runs a step on the render thread and returns its result; a failure in it fails the test.
     */
    public static <T> T run(Callable<T> step) throws Exception {
        start();
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = step.call();
            } catch (Throwable t) {
                result[1] = t;
            }
            done.countDown();
        });
        if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("the render thread stopped");
        if (result[1] instanceof Exception) throw (Exception) result[1];
        if (result[1] != null) throw (Error) result[1];
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    public static void act(Runnable step) throws Exception {
        run(() -> {
            step.run();
            return null;
        });
    }

    /** Lets the game render about this many frames. */
    public static void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) act(() -> {});
    }

    /** Waits, frame by frame and for at most ten seconds, until the condition holds. */
    public static boolean until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (run(condition::getAsBoolean)) return true;
        }
        return false;
    }

    public static void hold(int key) {
        held.add(key);
    }

    public static void release(int key) {
        held.remove(key);
    }

    /** Clicks the title screen, as a player does, and returns the new world. */
    public static Gameplay play() throws Exception {
        held.clear();
        return run(() -> {
            Luminex.getInstance().setScreen(new LoginScreen());
            Luminex.getInstance().getScreen().touchDown(640, 400, 0, Buttons.LEFT);
            return (Gameplay) Luminex.getInstance().getScreen();
        });
    }

    public static Gameplay screen() {
        return (Gameplay) Luminex.getInstance().getScreen();
    }

    public static Character player() throws Exception {
        return field(screen(), "player");
    }

    /** Reads a private field of the game, which holds no accessor for it. */
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        @SuppressWarnings("unchecked") T value = (T) field.get(owner);
        return value;
    }

    /** A key pressed once, as the keyboard hands it to the screen. */
    public static void press(int key) throws Exception {
        act(() -> screen().keyDown(key));
    }

}
