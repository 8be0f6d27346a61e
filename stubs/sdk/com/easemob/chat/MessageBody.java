// Stands in for the chat SDK (com.easemob) and its cloud, which can't be had: a message's content.
package com.easemob.chat;

public abstract class MessageBody {
}
