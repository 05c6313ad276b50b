/*
 * Exception carrying only a message, with no cause or other data.
 */
package com.garsadex.vpn;

/**
 * Thrown when the VPN cannot be set up as asked.
 */
public class SFException extends Exception
{
    public SFException(String message)
    {
        super(message);
    }
}
