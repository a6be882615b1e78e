package com.elsarex.werewolf.ui.activities;

/**
 * Twelve-player game with a guard (game type 3). It is GameNineActivity's screen, which reads the
 * room's game type where the seat layout, role tags and rules depend on it, and opens
 * GameOverActivity at the end.
 */
public class GameActivity extends GameNineActivity {
}
