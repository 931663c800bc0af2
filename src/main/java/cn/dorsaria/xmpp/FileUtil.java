package cn.dorsaria.xmpp;

/**
 * Forwards to the file helpers in cn.dorsaria.tools.
 */
final class FileUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private FileUtil() {
    }

    static void WriteLogFile(String message) {
        cn.dorsaria.tools.FileUtil.WriteLogFile(message);
    }
}
