package com.elsarex.werewolf.ui.activities;

/**
 * Twelve-player game with the white wolf king (game type 4): GameNineActivity's screen, where the
 * dead white wolf king's shot (message 61, action 10) marks its targets.
 */
public class GameWolfKingActivity extends GameNineActivity {
}
