package cn.mirato.utils;

/**
 * Reports of the lesson to its host (the program that starts the game).
 */
public interface BaseEvent {
    /** A wrong answer, with the id of the knowledge point it belongs to. */
    void onWrong(String id);

    /** A stage has ended, with the score it hands on. */
    void onStageEnd(String key, int score);
}
