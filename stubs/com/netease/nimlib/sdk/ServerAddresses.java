// Stand-in for NetEase NIM SDK: private server addresses handed to SDKOptions.serverConfig.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
