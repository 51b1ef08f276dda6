// Stand-in for the channel's game SDK (cn.gundam.sdk.shell), a sign-in and billing service that can't be had here.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
