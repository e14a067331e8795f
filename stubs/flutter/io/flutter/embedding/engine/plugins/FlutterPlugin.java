// Stand-in for Flutter's Android embedding.
package io.flutter.embedding.engine.plugins;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /**
     * Empty here, unlike Flutter's, which supplies context and messenger.
     */
    class FlutterPluginBinding {
    }
}
