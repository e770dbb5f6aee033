/*
 * Holds one string with no logic; content starts null until assigned.
 */
package com.seldeno.app.data;

/**
 * The text of one episode.
 */
public class DramaEpisodeData {
    public String content;
}
