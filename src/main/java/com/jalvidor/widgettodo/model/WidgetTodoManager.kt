package com.jalvidor.widgettodo.model

const val memoSetsName = "com.widgettodo.memosets.json"
const val widgetTodoName = "com.widgettodo.json"
