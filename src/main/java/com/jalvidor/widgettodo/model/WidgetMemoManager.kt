package com.jalvidor.widgettodo.model

const val widgetTodoName = "com.widgettodo.json"
const val memoSetsName = "com.widgettodo.memosets.json"
