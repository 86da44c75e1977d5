/*
 * Factory contract whose createHolder supplies an object of the Holder type parameter.
 */
package cn.selvolix.tiger.widget.bannerview;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
