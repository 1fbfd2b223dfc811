package com.ixneria;

/**
 * The latest-news page: the same screen as Sito, loading MainActivity.sitozzo.
 */
public class RisWeb extends Sito {
}
