/*
 * Contract for payloads that CommandPackage frames with its preamble and CRC.
 */
package com.zenvovan.vibio.bluetooth.command;

public interface CommandModel {
	byte[] getBytes();
}
