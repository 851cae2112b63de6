// Stand-in for the Cocos2d-x engine activity (the game's engine fork, not in this tree): a plain Activity that
// gives the game's activity the engine's frame and the hooks it calls or overrides; no native engine runs.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sActivity = this;
    }

    // The engine's set-up of its view
    public void init() {
        setContentView(new FrameLayout(this));
    }

    // The engine asks the game to quit; the game overrides it
    public void exitGame() {
    }
}
