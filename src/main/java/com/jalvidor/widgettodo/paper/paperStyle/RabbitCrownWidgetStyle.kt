package com.jalvidor.widgettodo.paper.paperStyle

internal val RabbitCrownWidgetStyle = customPaperStyle(
    header = ComposableSingletonsRabbitCrownWidgetStyleKtClosure,
    footer = ComposableSingletonsRabbitCrownWidgetStyleKtClosure4
)
