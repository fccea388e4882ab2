// Stand-in for MobFox's modes (an ad service, not rebuilt here).
package com.mobfox.sdk;

public enum Mode {
	LIVE
}
