/*
 * Holds a chapter's stage classes and their constructor arguments and hands the stages out one at
 * a time. Each nextStage() call advances index and looks for a public constructor whose parameter
 * count and types fit the stored arguments. It builds the stage, then runs asyncLoad() and show()
 * before returning it. BaseScreen keeps calling it until it returns null.
 */
package cn.mirato.utils;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Constructor;

/**
 * The stages of a chapter, built one after another by reflection from the arguments given.
 */
public class BaseChapter {
    private String chapterId;
    /**
     * stages and args stay index-aligned because addStage appends to both, so entry i of args
     * belongs to stage i.
     */
    private Array<Class<?>> stages = new Array<Class<?>>();
    private Array<Object[]> args = new Array<Object[]>();
    private int index = 0;

    public BaseChapter(String id) {
        chapterId = id;
    }

    public void addStage(Class<?> stage, Object[] args) {
        stages.add(stage);
        this.args.add(args);
    }

    public String getChapterId() {
        return chapterId;
    }

    /**
     * Builds, loads and shows the next stage; null after the last one.
     */
    BaseStage nextStage() {
        if (index >= stages.size) return null;
        Object[] arg = args.get(index);
        // index advances before the constructor search, so a stage that throws while being built
        // is not retried on the next call.
        Class<?> type = stages.get(index++);
        try {
            for (Constructor<?> constructor : type.getConstructors()) {
                if (accepts(constructor.getParameterTypes(), arg)) {
                    BaseStage stage = (BaseStage) constructor.newInstance(arg);
                    stage.asyncLoad();
                    stage.show();
                    return stage;
                }
            }
        } catch (Exception e) {
            throw new GdxRuntimeException("Cannot build " + type.getName(), e);
        }
        throw new GdxRuntimeException("No constructor of " + type.getName() + " takes " + arg.length + " arguments");
    }

    private static boolean accepts(Class<?>[] params, Object[] arg) {
        if (params.length != arg.length) return false;
        for (int i = 0; i < params.length; i++) {
            Class<?> param = params[i];
            // Only int is boxed for the instance check, and a null argument matches any parameter
            // type; for example, arguments {"a", 3} fit a (String, int) constructor.
            if (param == int.class) param = Integer.class;
            if (arg[i] != null && !param.isInstance(arg[i])) return false;
        }
        return true;
    }
}
