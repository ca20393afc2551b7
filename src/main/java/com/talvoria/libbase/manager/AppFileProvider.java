package com.talvoria.libbase.manager;

import androidx.core.content.FileProvider;

/**
 * 文件提供者子类
 */
public class AppFileProvider extends FileProvider {

}
