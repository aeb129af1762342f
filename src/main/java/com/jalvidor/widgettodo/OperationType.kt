package com.jalvidor.widgettodo

// 备忘录可用的操作
enum class OperationType {
  SaveAsTemplate, // 保存为模板
  CreateNewFromStyle, // 新建（仅样式）
  CreateNewFromStyleAndData, // 新建（样式+数据）

  ClearMemo, // 清除数据

  DeleteMemo, // 删除
  ShareMemo, // 分享
}
