package renbedor;

public class Constants {

    // ==================================================================
    // VERSIONAMENTO DO JOGO
    // ==================================================================

    public static final int VERSION = 1; // versão do jogo

    // ==================================================================
    // PARÂMETROS DE EXIBIÇÃO E INICIALIZAÇÃO DA JANELA DO JOGO
    // ==================================================================

    public static final String NAME = "Renbedor Online";

    /**
     * Window size in pixels, also passed to Luminex.initialize.
     */
    public static final int WIDTH = 1280;

    public static final int HEIGHT = 720;

    /**
     * Fixed step for each frame: 1 / 60 is about 0.0167 seconds.
     */
    public static final float FRAMES_PER_SECOND = 60f;

    public static final float SPLASH_DURATION = 1f;
}
