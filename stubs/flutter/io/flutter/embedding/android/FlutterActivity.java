// Stand-in for Flutter's Android embedding.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
