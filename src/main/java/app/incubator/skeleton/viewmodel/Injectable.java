package app.incubator.skeleton.viewmodel;

/**
 * 实现依赖注入
 */
public interface Injectable {
}
