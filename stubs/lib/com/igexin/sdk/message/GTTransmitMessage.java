// Stand-in for the Getui push SDK's transparent-message value (SDK not served): carries the raw
// payload bytes of a pass-through message to GTIntentService.onReceiveMessageData.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Payload bytes exactly as the server sent them (UTF-8 text for JSON payloads).
     */
    public byte[] getPayload() {
        return payload;
    }
}
