// Stand-in for the channel's game SDK (cn.gundam.sdk.shell), a sign-in and billing service that can't be had here.
// The channel adapter extends it with methods marked @Subscribe; UCGameSdk delivers its events to them.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
