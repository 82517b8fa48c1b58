package com.welrobex.hyztsport.common;

/**
 * “免于混淆”的标记。一般定义一些POJO类，然后用它们才解析接口数据，混淆可能使得映射失败，因此定义该标记，放过他们吧
 */
public interface NoConfusion {
}
