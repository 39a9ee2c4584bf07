package com.bribeza.wordregress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.bribeza.wordregress.desktop.DesktopCommunicationManager;
import com.bribeza.wordregress.screens.LoadScreen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * The game on a headless application: a 480 x 800 screen, a GL that draws nothing,
 * and saved data in a folder of its own. The application's thread only runs posted
 * runnables; the test drives create and the screens itself.
 */
public class TestGame extends WordRegress {

	/**
	 * The fixed 480 x 800 size makes the touch coordinates in the tests repeatable.
	 */
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;

	public final String folder;

	private TestGame(DesktopCommunicationManager communicationManger, String folder) {
		super(communicationManger);
		this.folder = folder;
	}

	/**
	 * This create does nothing, so the headless application's thread never starts the game.
	 * startGame runs the real create on the test's thread.
	 */
	@Override
	public void create() {
	}

	@Override
	public void render() {
	}

	/**
	 * Starts the game as the desktop does and runs its load screen on to the main menu.
	 */
	public static TestGame start(String folder) {
		return start(new DesktopCommunicationManager(folder), folder);
	}

	public static TestGame start(DesktopCommunicationManager communicationManger, String folder) {
		TestGame game = new TestGame(communicationManger, folder);
		new HeadlessApplication(game);
		// MockGraphics is set only after the application exists, because the constructor sets
		// Gdx.graphics itself.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return WIDTH;
			}

			@Override
			public int getHeight() {
				return HEIGHT;
			}
		};
		// Shaders report compiled and linked, and frame buffers report complete, so ShaderProgram
		// and FrameBuffer can be built. All other calls return 1, false, "" or null by their type.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class<?>[] { GL20.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
								&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
							((IntBuffer) args[2]).put(0, 1);
						}
						if (name.equals("glCheckFramebufferStatus")) {
							return GL20.GL_FRAMEBUFFER_COMPLETE;
						}
						Class<?> type = method.getReturnType();
						return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
					}
				});
		game.startGame();
		// The load screen gets at most 100 frames of 1/30 s to move on.
		for (int frame = 0; frame < 100 && game.getScreen() instanceof LoadScreen; frame++) {
			game.getScreen().render(1 / 30f);
		}
		return game;
	}

	private void startGame() {
		super.create();
	}

	public void deleteSavedData() {
		Gdx.files.external(folder).deleteDirectory();
	}
}
