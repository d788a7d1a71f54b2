/*
 * Holds a chat server address and port, with the port as text.
 */
package com.soldaria.mobileshow.socketutils;

public class SocketBean {
    public String showChatURL;
    public String showChatPort;
}
